/*
 * Lists the image folders (buckets) known to the device's MediaStore, each with a display name, a
 * sample file path and an image count. refresh first queries external images for bucket id and
 * name sorted by name, keeping one MediaSet per id. It then runs one query per bucket to fill in
 * path and size. Errors are printed and whatever was collected so far is returned.
 */
package com.letv.remotecontrol.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Images;
import android.util.LongSparseArray;

import java.util.ArrayList;

public class LocPicUtils {
	String TAG=LocPicUtils.class.getSimpleName();
	public LocPicUtils(){
		
	}
	 /**
	  * mId and mName come from the first query; path and size come from the per-bucket query and
	  * stay null and 0 when it finds nothing.
	  */
	 public static class MediaSet {
	        public long mId;
	        public String mName;
	        public String path;
	        public int size;
	    }
	  // The name of the bucket for the Camera's images.
    public static final String CAMERA_STRING = "Camera";
    public static final String CAMERA_BUCKET_NAME =
            Environment.getExternalStorageDirectory().toString()
            + "/DCIM/" + CAMERA_STRING;
    /**
     * The path is lowercased before hashing, so "/DCIM/Camera" and "/dcim/camera" give the same
     * id.
     */
    public static int getBucketId(String path) 
    {
        return (path.toLowerCase().hashCode());
    }
    // The database ID of the bucket for the Camera's images.
    public static final int CAMERA_BUCKET_ID = getBucketId(CAMERA_BUCKET_NAME);

    /**
     * Column positions in BUCKET_PROJECTION_IMAGES; reordering that array requires changing these.
     */
    public static final int	BUCKET_ID_INDEX = 0;
    public static final int	BUCKET_NAME_INDEX = 1;
    /**
     * SQL upper() makes the bucket sort ignore case.
     */
    public static final String DEFAULT_BUCKET_SORT_ORDER =
            "upper(" + Images.Media.BUCKET_DISPLAY_NAME + ") ASC";
    public static final String DEFAULT_IMAGE_SORT_ORDER =
            Images.Media.DATE_TAKEN + " ASC";
    public static final String[] BUCKET_PROJECTION_IMAGES = {
        Images.Media.BUCKET_ID,
        Images.Media.BUCKET_DISPLAY_NAME,
    };
	
	public static final ArrayList<MediaSet> refresh(Context context) {    
        // 获取所有路径
        final String[] projection = BUCKET_PROJECTION_IMAGES;
        ArrayList<MediaSet> accumulator = new ArrayList<MediaSet>();

        // The distinct parameter is appended to the content URI; duplicate rows are still filtered
        // by the table below, so the result does not depend on it.
        Uri uri = Images.Media.EXTERNAL_CONTENT_URI.buildUpon().
                appendQueryParameter("distinct", "true").build();
        
        ContentResolver cr = context.getContentResolver();
        // Any exception ends the scan early and the buckets gathered so far are returned.
        try {
            // Compute the image sets.
            Cursor cur = cr.query(uri, projection, null, null, DEFAULT_BUCKET_SORT_ORDER);

            if (cur != null) 
            {
            	try{
                    if (cur.moveToFirst()) 
                    {
                        accumulator.ensureCapacity(cur.getCount());
                        // Maps bucket id to its MediaSet; e.g. rows (5, "Camera"), (9, "Photos"),
                        // (9, "Photos") give two sets, id 5 then id 9, in query order.
                        LongSparseArray<MediaSet> table = new LongSparseArray<MediaSet>();
                        do 
                        {
                            final long bytesMediaId = cur.getLong(BUCKET_ID_INDEX);
                            MediaSet bytesMediaSet = findSet(bytesMediaId, table);
                            if (null == bytesMediaSet)
                            {
                                bytesMediaSet = new MediaSet();
                                bytesMediaSet.mId = bytesMediaId;
                                // The name is taken from the first row seen for each id.
                                bytesMediaSet.mName = cur.getString(BUCKET_NAME_INDEX);
                                accumulator.add(bytesMediaSet);
                                table.put(bytesMediaId, bytesMediaSet);
                            }
                        }
                        while (cur.moveToNext());
                       
                        // Fill in a sample image path and the image count of each bucket.
                        Cursor mCur = null;
                        // Issues one extra query per bucket, so the cost grows with the number of
                        // buckets.
                        for (MediaSet setitem : accumulator) 
                		{
                        	try{                	          
                        	    // The id is concatenated into the selection; column 0 is the DATA
                        	    // path of the first row returned and column 1 the counted images.
                        	    mCur = cr.query(Images.Media.EXTERNAL_CONTENT_URI, new String[]{Images.Media.DATA, "COUNT(*) ASBUCKET_COUNT"}, "bucket_id='"+setitem.mId+"'", null, DEFAULT_BUCKET_SORT_ORDER);  
	                            if ( mCur != null && mCur.moveToFirst() ) 
	                            {                	                	
                                    setitem.path = mCur.getString( 0 );
                                    setitem.size = mCur.getInt(1);
                                }
                        	}catch(IllegalStateException e){
                        		e.printStackTrace();
                        	}finally {
    	                        if(mCur != null){
    	                        	mCur.close();
    	                        }
    	                    }
                		}                       
                    }
            	}finally{
            		// The bucket cursor is closed even when a per-bucket query throws.
            		if(cur != null){
            			cur.close();
            		}
            	}
        	    
            }
          } catch (Exception e) {
        	  e.printStackTrace();
		}
        
       
        // The list is empty when there are no images or the first query failed.
        return accumulator;
    }
 
    /**
     * Returns null for an id not yet seen, which tells refresh to create a new set.
     */
    private static final MediaSet findSet(long id, LongSparseArray<MediaSet> acceleratedTable) 
    {
        return acceleratedTable.get(id);
    }
}
