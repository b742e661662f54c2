/*
 * Keeps up to 20 discovered servers in parallel arrays of name, IP, ID and status, next to a
 * display list of "name:IP" strings, all filled by addInfo from "name/IP/ID" texts. Positions in
 * serverList match array indexes, so an adapter can show the list while a click looks up the IP,
 * status and ID by position. clearConnectPage resets the count and the list, and writeFileServerIP
 * saves one address to a file named from resources.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.letv.smartControl.R;
import com.letv.smartControl.tools.LetvLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

class ConnectPage
{
	private static final String TAG = "ConnectPage";
	
	Context		mContext = null;
	/**
	 * Number of filled array slots; it moves together with serverList.size() through addInfo and
	 * clearConnectPage.
	 */
	int			mServerCount = 0;
	String[] 	mServerName = null;
	String[] 	mServerIP = null;
	String[] 	mServerID = null;
	Handler 	mHandler = null;
        public boolean mIsFirstConnection = false;
        
        int[]	mServerStatus;
        private ArrayList<String> serverList;
	
	public ConnectPage(Context context, Handler hd)
	{
		mContext = context;
		mHandler = hd;
		mServerName = new String[20];
		mServerIP = new String[20];
		mServerID = new String[20];
		mServerStatus = new int[20];
                serverList = new ArrayList<String>();
	}

    public ArrayList<String> getServerListArray() {
        return serverList;
    }

        /**
         * Only the count and the list are reset; array slots keep their old values until later
         * adds overwrite them.
         */
        public void clearConnectPage()
	{	  
            serverList.clear();
            mServerCount = 0;           
	}
	
	/**
	 * Returns the list size; since getServerListArray hands out the live list, any change made
	 * through it is reflected here.
	 */
	public int getServerCount()
	{
                return serverList.size();
	}
	
	/**
	 * There is no bounds check: a position of 20 or more throws, and one at or past the count
	 * returns stale or null data.
	 */
	public String getServerIP(int position)
	{
		return mServerIP[position];
	}
	
	public int getStatus(int position)
	{
		return mServerStatus[position];
	}
	
	public String getID( int position)
	{
		return mServerID[position];
	}
	
	public void addInfo(int status, String info)
	{
		boolean duplicated = false;
		// The scan is skipped on the first add, and also at 20, where the add below is refused
		// anyway.
		if( mServerCount != 0 && mServerCount < 20)
		{
			for( int i = 0; i < mServerCount; ++i)
			{
                            
				if( mServerIP[i].equals(info.split("/")[1]) ) 
				{
					duplicated = true;
					break;
				}
			}
		}
			
		if( !duplicated && mServerCount < 20 ) 
		{
			mServerName[mServerCount] = info.split("/")[0];
			mServerIP[mServerCount] = info.split("/")[1];
			mServerStatus[mServerCount] = status;
			mServerID[mServerCount] = info.split("/")[2];
                        
       
                        serverList.add(mServerName[mServerCount]+":"+mServerIP[mServerCount]);
                        
			// The count grows with serverList, so list positions and array indexes always match;
			// once it reaches 20 further servers are not added.
			mServerCount++;
		}
                
	}
	
        
        /**
         * FileWriter without append replaces the file with ip plus a line separator. filePath is
         * joined directly to filename, so it must end with a separator. Each failing step is
         * printed and the next step still runs.
         */
        public void writeFileServerIP( String ip )
        {
            String filename = mContext.getString(R.string.server_info_filename);
            String filePath = mContext.getString(R.string.server_info_filedir);
            
            // create the server info directory if it does not exist
            try
            {
                File f = new File( filePath);
                if( !f.exists())
                {
                    LetvLog.d(TAG, filePath + " not exist");
                    if( !f.mkdirs())
                    {
                        LetvLog.d(TAG, "mkdir failed");
                    }
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            
            // create the server info file if it does not exist
            try
            {
                File ipFile = new File( filePath + filename );
                if( !ipFile.exists() )
                {
                    ipFile.createNewFile();
                    ipFile.setReadable(true);
                    ipFile.setWritable(true);
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            
            try 
            {   
                BufferedWriter out = new BufferedWriter(new FileWriter(filePath + filename ));   
                out.write(ip);  
                out.newLine();
                out.close(); 
            } catch(IOException e)
            {   
                e.printStackTrace();   
            }               
        }
        
        /**
         * Unlike the dialog's version, arg1 is not set and stays at the Message default of 0.
         */
        public void doHandler( int nWhat, int nArg1, String strObj )
        {
                Message mess = Message.obtain(mHandler);
                mess.what = nWhat;
                mess.obj = String.valueOf(strObj);
                mess.sendToTarget();
        }
	
}
