/*
 * Discovers a TV server on the local network over UDP and reports the result to the caller's
 * Handler. The constructor builds two threads without starting them, and searching() starts both:
 * one sends a probe text, taken from resources, to the given address on port 5670, and the other
 * listens on port 5671 for replies. The first reply containing the marker "TVC201311" is posted as
 * DO_RECEIVE_SERVER_INFO with a status and an ID, and other replies are posted as SHOW_TOAST. If
 * no marked reply comes within about a second, ERROR_NO_SERVER_IP_INFO is posted. Both threads
 * share mContext and mHandler.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import com.letv.smartControl.R;
import com.letv.smartControl.tools.LetvLog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class AreYouAlive 
{
 
    /**
     * Destination port of the probe; replies are expected on the receiver's RECEIVEPORT, 5671.
     */
    public static final int BROADCASTPORT = 5670;
    /**
     * Written by getLocalIpAddress as a side effect; being static, it is shared by every instance.
     */
    private static String mLocalIP = null;
 
    public Context mContext = null;  
     Thread mSendThread = null;
     Thread mRcvThread = null;
     private Handler mHandler;
 
     /**
      * The ip is only resolved when the sender thread runs, so a bad host name ends up as a logged
      * error rather than an exception here.
      */
     public AreYouAlive(Context context, Handler handler, String ip) 
     {         
        mHandler = handler;
        mContext = context;
        
        SendToYou stoYou = new SendToYou(ip);         
        ReceiveFromYou rfromYou = new ReceiveFromYou();         
        mSendThread = new Thread(stoYou);         
        mRcvThread = new Thread(rfromYou);     
    }
 
     /**
      * Call at most once per instance: a Thread cannot be restarted, so a second call throws
      * IllegalThreadStateException.
      */
     public void searching()
     {   
         mSendThread.start();
         mRcvThread.start(); 
     }
 
     private class SendToYou implements Runnable
     {
         String mIP = null;
         
         public SendToYou(String ipAddr)
         {
        	 mIP = ipAddr;
         }
    
         @Override
         public void run()
         { 
             try 
             { 
            	 	// Any failure here, such as an unknown host, a socket error or a send error,
            	 	// ends the sender after one log line; the receiver still times out on its own.
            	 	InetAddress serverAddr = InetAddress.getByName( mIP );
            	 	DatagramSocket socket = new DatagramSocket();
                     byte[] buf = (mContext.getString(R.string.broadcast_to_server)).getBytes();                 
                     DatagramPacket packet = new DatagramPacket(buf, buf.length, serverAddr, BROADCASTPORT);
                     
                     // The same packet is sent three times, 100 ms apart, so a reply to a later
                     // probe can still be caught if the receiver binds port 5671 after the first
                     // send.
                     for(int i = 3; i > 0; --i )
                     {
                    	 socket.send(packet);
                    	 Thread.sleep(100);
                     }
                     socket.close();

            } catch (Exception e) 
            { 
                 LetvLog.e("FindYou", "S: Error" + e.getMessage());  
            } 
         } 
     } 
     
     private class ReceiveFromYou implements Runnable
     {
 		/**
 		 * Local port the receiver binds and on which server replies are awaited.
 		 */
 		public static final int RECEIVEPORT = 5671;
 		
 		/**
 		 * Both times are set when the loop starts, and mLastTime is not changed afterwards, so the
 		 * one-second limit counts from the loop start, not from the last packet.
 		 */
 		private long mCurrentTime = 0;
 		private long mLastTime = 0;
         
         public ReceiveFromYou()
         {
    	
         }
    
         @Override
         public void run()
         { 
             try 
             { 
            	 // Binds to the wildcard address so that broadcast replies are received.
            	 InetAddress serverAddr = InetAddress.getByName( getLocalIpAddress() );
             	
            	 	DatagramSocket socket = new DatagramSocket(RECEIVEPORT);
                     // Replies longer than 40 bytes are truncated.
                     byte[] buf = new byte[40];                 
                     DatagramPacket packet = new DatagramPacket(buf, buf.length);         
                     // The one-second timeout makes receive throw instead of blocking forever; the
                     // inner catch logs it and the loop returns to the elapsed-time check.
                     socket.setSoTimeout(1000);
 							
 		    mCurrentTime = System.currentTimeMillis();
 		    mLastTime = mCurrentTime;
                     while(true)
 		    {
                         try 
                         {
                             mCurrentTime = System.currentTimeMillis();
                             
                             // Example: the loop starts at t=0; a plain reply at t=0.4 s is posted
                             // as a toast and the loop continues; at the first check after t=1.0 s
                             // the socket closes, the error is posted and the thread ends.
                             if((mCurrentTime - mLastTime) > 1000)
                                 {
                                    socket.close(); // frees 5671 before 4096 starts Receive on it
                                    mHandler.sendEmptyMessage(Enum.ERROR_NO_SERVER_IP_INFO);
                                    break;                                     
                                 }

                             socket.receive(packet);
                             if(packet.getData() != null)
                             {
                                 int serverStatus = 0;
                                 // The buffer is reused for every packet, so only the bytes received
                                 // in this packet are decoded.
                                 String serverName = new String(packet.getData(), packet.getOffset(), packet.getLength());
                                 // matches needs the whole string to match, so the leading and
                                 // trailing .* let the marker appear anywhere; the status stays 0
                                 // when neither BUSY nor READY appears.
                                 if( serverName.matches(".*TVC201311.*"))
                                 {
                                     if(serverName.matches(".*BUSY.*"))
                                     {
                                         serverStatus = Enum.SERVER_STATUS_BUSY;
                                     }else if(serverName.matches(".*READY.*"))
                                     {
                                         serverStatus = Enum.SERVER_STATUS_READY;
                                     }
                                     // Index 2 needs at least three slash-separated fields, so a
                                     // reply "A/B/C" posts "C"; with fewer fields split throws,
                                     // the inner catch logs it and the loop keeps waiting.
                                     doHandler( Enum.DO_RECEIVE_SERVER_INFO, serverStatus, serverName.split("/")[2]);    
                                     break;                     
                                 }else
                                 {
                                     // Replies without the marker are shown to the user and do not
                                     // end the search.
                                     doHandler(Enum.SHOW_TOAST, 0, serverName);
                                 }
                             }
                             
                         }catch (Exception e) 
                         {
                             LetvLog.e("Receiver", "R: Error" + e.getMessage());
                         } 
 		    }
                     
                     socket.close();                 
 		} catch (Exception e) 
                 {
                     LetvLog.e("Receiver", "R: Error" + e.getMessage());
         	}
 	}
      }
     
     /**
      * The DHCP int keeps the first octet in its lowest byte, so shifts of 0, 8, 16 and 24 give
      * the octets in order; for example, 0x0101A8C0 becomes 192.168.1.1.
      */
     private String getLocalIpAddress() throws IOException
     {
         String localInetAddress = null;

         WifiManager wifi = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
         DhcpInfo dhPareInfo = wifi.getDhcpInfo();
         byte[] ipbyte = new byte[4];

         for(int k = 0; k < 4; k++)
         {
             ipbyte[k] = (byte)((dhPareInfo.ipAddress >> (k*8)) & 0xFF);
         }

         InetAddress ipAddressInt = InetAddress.getByAddress(ipbyte);

         localInetAddress = ipAddressInt.getHostAddress().toString();

         mLocalIP = localInetAddress;
         return localInetAddress;
     }
     
     /**
      * Fills what, arg1 and obj on a pooled Message bound to mHandler; String.valueOf turns a null
      * strObj into the text "null".
      */
     private void doHandler( int nWhat, int nArg1, String strObj )
     {
         Message mess = Message.obtain(mHandler);
         mess.what = nWhat;
         mess.arg1 = nArg1;
         mess.obj = String.valueOf(strObj);
         mess.sendToTarget();
     }
     
}
