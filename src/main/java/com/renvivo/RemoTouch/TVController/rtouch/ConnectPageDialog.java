/*
 * A full-screen dialog that lists discovered servers and sends connection requests to the
 * activity's Handler. Its adapter is bound to ConnectPage's live serverList, so new entries show
 * up once updateList() notifies the adapter. Clicking an item posts DO_CONNECTION with that
 * position's status and "IP/ID", and the dialog closes unless the server is busy. Refresh stops
 * mirroring, clears the list and asks again to connect to the server stored in the activity. The
 * Handler, the context and the ConnectPage are static, so the most recently built dialog's values
 * are the ones used.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.letv.smartControl.R;
import com.letv.smartControl.tools.LetvLog;

import java.util.ArrayList;

public class ConnectPageDialog extends Dialog implements android.view.View.OnClickListener
{
    private static final String TAG = "ConnectPageDialog";
    
    public static Handler	mHandler = null;
    /**
     * Must be a RtouchActivity, because onClick and onKeyDown cast it to call finish and
     * stopMirroring.
     */
    public static Context mContext;
    public static ConnectPage mConnectPage = null;
    
    private static ArrayList<String> mServerList;
   
    public ArrayAdapter<String> adapter;
    
    private ListView listView;
    
    ConnectPageDialog	cpDlg;
        
    Button	mBtnPrevious;
    Button 	mBtnInfo;
    Button 	mBtnRefresh;
    
    
    /**
     * When dataClear is set, the shared ConnectPage is emptied before the adapter wraps its list,
     * so the dialog opens with no entries.
     */
    public ConnectPageDialog(Context context, Handler hd, ConnectPage cp, boolean dataClear ) 
    {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        
        setContentView(R.layout.connect_page);
        
        cpDlg = this;
        
        
        mContext = context;
        mHandler = hd;
        mConnectPage = cp;
        mServerList = cp.getServerListArray();
        
            if( dataClear)
            {
                cp.clearConnectPage();
            }
        
        
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        cpDlg.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        
        mBtnPrevious = (Button)findViewById(R.id.btn_previous);
        mBtnPrevious.setOnClickListener(this);
        mBtnInfo = (Button)findViewById(R.id.btn_connect_info);
        mBtnInfo.setOnClickListener(this);
        mBtnRefresh = (Button)findViewById(R.id.btn_refresh);
        mBtnRefresh.setOnClickListener(this);
        
        adapter = new ArrayAdapter<String>(mContext, R.layout.simple_list, mServerList);
        listView = (ListView)findViewById(R.id.list_server);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        
        View emptyview = findViewById(R.id.empt_list);
        // Shown in place of the list while serverList is empty.
        listView.setEmptyView(emptyview);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
            {
                // The position indexes both the list and ConnectPage's arrays, which stay aligned
                // because addInfo grows them together.
                String strIp = mConnectPage.getServerIP(position);
                int status = mConnectPage.getStatus(position);
                String serverID = mConnectPage.getID(position);
                
                doHandler( Enum.DO_CONNECTION, status, strIp + "/" + serverID );
                // For a busy server the dialog stays open with its list so that another one can be
                // picked; otherwise the list is cleared before the dialog closes.
                if(status !=  Enum.SERVER_STATUS_BUSY)
                {
                    mConnectPage.clearConnectPage();
                    cpDlg.dismiss();
                }
            }
        });
                
    }
    
    @Override
    public void onClick(View v)
    {
        switch( v.getId() )
        {
            // Closes the dialog and finishes the host activity, leaving the screen entirely.
            case R.id.btn_previous:
            	cpDlg.dismiss();
                ((RtouchActivity) mContext).finish();
                break;
                
            case R.id.btn_refresh:                                
                ((RtouchActivity) mContext).stopMirroring();
                mConnectPage.clearConnectPage();
                
                LetvLog.d(TAG, " serverIp is "+RtouchActivity.mServerIP + "  serverId is "+RtouchActivity.mServerID + "  serverStatus is "+RtouchActivity.mServerStatus);
                // Always reconnects with READY status; the stored RtouchActivity.mServerStatus is
                // only logged.
                doHandler( Enum.DO_CONNECTION, Enum.SERVER_STATUS_READY ,RtouchActivity.mServerIP + "/" + RtouchActivity.mServerID);
                break;
        }
    }    
    
    public void updateList()
    {
        adapter.notifyDataSetChanged();
    }
    
    public void doHandler( int nWhat, int nArg1, String strObj )
    {
            Message mess = Message.obtain(mHandler);
            mess.what = nWhat;
            mess.arg1 = nArg1;
            mess.obj = String.valueOf(strObj);
            mess.sendToTarget();
    }
    
    /**
     * A key-down of any key, Back included, finishes the host activity and is reported as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
        boolean res = false;        
        if (event.getAction() == KeyEvent.ACTION_DOWN) 
        {
            ((RtouchActivity) mContext).finish();
            res = true;
        } else 
        {
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }
}
