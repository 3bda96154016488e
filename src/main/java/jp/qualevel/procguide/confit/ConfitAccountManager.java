/*
 * Decides login state from the stored token alone. The static token(context) is shared with
 * ConfitApi, which reads the same value for its requests.
 */
package jp.qualevel.procguide.confit;

import android.content.Context;
import android.text.TextUtils;

import jp.qualevel.procguide.util.GlobalPreferences;

/**
 * Confitアカウント (ログイン時にトークンが GlobalPreferences の "confit_token" に保存される)
 */
public class ConfitAccountManager {
	static final String TOKEN_KEY = "confit_token";
	private final Context context;

	public ConfitAccountManager(Context context) {
		this.context = context;
	}

	public boolean isLogin() {
		// A missing key falls back to the empty default, so an absent token and an empty one both
		// count as logged out.
		return !TextUtils.isEmpty(token(context));
	}

	static String token(Context context) {
		return GlobalPreferences.getInstance(context).getAttribute(TOKEN_KEY, "");
	}
}
