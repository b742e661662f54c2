/*
 * Keeps visible directories and visible files whose extension maps to an audio, video or image
 * MIME type.
 */
package com.letv.discovery.adapter;

import com.letv.discovery.util.MimeUtils;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileFilter;

public class SmbMediaFileFilter implements SmbFileFilter {

	@Override
	public boolean accept(SmbFile arg0) throws SmbException {
		if (!arg0.isHidden()) {
			if (arg0.isDirectory()) {
				return true;
			}
			
			// Takes the text after the last dot; with no dot lastIndexOf returns -1, so the whole
			// name becomes the extension.
			String ext = arg0.getName().substring(arg0.getName().lastIndexOf(".")+1);
			String type = MimeUtils.guessMimeTypeFromExtension(ext);
			if (type == null) {
				return false;
			} else if(type.startsWith("audio") || type.startsWith("video") || type.startsWith("image")) {
				return true;
			}
		}
		return false;
	}

}
