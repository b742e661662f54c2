/*
 * Holds four string fields, each starting empty, and renders them in toString as JSON-like text
 * with the values inserted as they are.
 */
package cn.gardario.voicetv.connection;

import java.io.Serializable;

public class CommandMessage implements Serializable {
    private String type = "";
    private String data = "";
    private String command = "";
    private String protocol = "";

    public void setData(String data) {
        this.data = data;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    @Override
    public String toString() {
        // The protocol value is written under the key "protocal".
        return "{\"type\": \"" + this.type + "\",\"data\" : \"" + this.data + "\" ,\"command\" : \"" + this.command + "\" , \"protocal\" : \"" + this.protocol + "\"}";
    }
}
