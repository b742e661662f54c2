// Stand-in for the speech SDK's response reader (cn.gardario.a.a), which no registry serves: a
// Reader over the stream that reads it as UTF-8 text, decoding nothing; its int argument is unused.
package cn.gardario.a;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class a extends InputStreamReader {
	public a(InputStream in, int mode) {
		super(in, StandardCharsets.UTF_8);
	}
}
