// Stand-in for the native LinkShell part of libcde behind com.letv.pp.service.CdeService:
// LinkShell opens at once and passes every url through unchanged.
package com.letv.pp.shadows;

import com.letv.pp.service.CdeService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowService;

@Implements(CdeService.class)
public class ShadowCdeService extends ShadowService {

	@Implementation
	protected int getTime() {
		return (int) (System.currentTimeMillis() / 1000L);
	}

	@Implementation
	protected String getVersion() {
		return "linkshell-standin";
	}

	@Implementation
	protected String getURLFromLinkShell(String url) {
		return url;
	}

	@Implementation
	protected int initLinkShell() {
		return 0;
	}

	@Implementation
	protected int setEnv(String key, String value) {
		System.out.println("CDE <- env " + key + "=" + value);
		return 0;
	}
}
