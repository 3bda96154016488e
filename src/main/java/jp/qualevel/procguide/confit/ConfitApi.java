/*
 * Holds static helpers that every manager uses to reach the server. sendWaiting collects rows
 * whose sync value is 1 from the user database, posts them as JSON and checks the reply's result
 * field. get and getJson fetch a path with the token in the query string. All traffic goes through
 * request, which returns the response body or null. toJson turns that null into an empty string,
 * so every failure reaches callers the same way.
 */
package jp.qualevel.procguide.confit;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import jp.qualevel.procguide.db.ConfitDatabaseOpenHelper;
import jp.qualevel.procguide.jsap2022a.R;
import jp.qualevel.procguide.util.Logger;

/**
 * Confit APIとの通信 (各Managerで共用、どのリクエストにもトークンを付ける)
 * 失敗時の応答は空なので、JSONとして読むと JSONException になる。
 */
final class ConfitApi {

	private ConfitApi() {
	}

	// 例: "session" -> "tblSessionStatus"
	static String table(String type) {
		// Only the first character is upper-cased, so type must be non-empty; for example
		// "exhibitor" becomes "tblExhibitorStatus".
		return "tbl" + Character.toUpperCase(type.charAt(0)) + type.substring(1) + "Status";
	}

	// シンク待ち (1) の行を送信 (kind: schedule / bookmark, type: session / subject / exhibitor)
	static void sendWaiting(Context context, String kind, String type) throws JSONException {
		JSONArray items = new JSONArray();
		ConfitDatabaseOpenHelper helper = new ConfitDatabaseOpenHelper(context, ConfitDatabaseOpenHelper.DbType.UserDb);
		// kind and type are joined into the SQL text, so they must be column prefixes that the
		// status tables actually define.
		try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT " + type + "_code, " + kind + "_flg FROM "
				+ table(type) + " WHERE " + kind + "_sync = ?", new String[] {"1"})) {
			while (cursor.moveToNext()) {
				// Each item sends the code together with the current flag, so the server receives
				// marks that are cleared (0) as well as marks that are set (1).
				items.put(new JSONObject().put("code", cursor.getString(0)).put("flg", cursor.getInt(1)));
			}
		} finally {
			// The helper is closed before the network call, so the database is not held open while
			// waiting on the server.
			helper.close();
		}
		// When nothing is pending, no request is sent and no exception is thrown.
		if (items.length() == 0) {
			return;
		}
		JSONObject body = new JSONObject().put("token", ConfitAccountManager.token(context)).put("type", type).put("items", items);
		JSONObject answer = toJson(request(context, kind, body.toString()));
		if (!"ok".equals(answer.getString("result"))) {
			throw new JSONException("result: " + answer.getString("result"));
		}
	}

	static JSONObject getJson(Context context, String path) throws JSONException {
		return toJson(get(context, path));
	}

	// 応答の本文 (200以外や通信エラーは null)
	static byte[] get(Context context, String path) {
		// The token is URI-encoded, so characters such as & or = in it cannot break the query
		// string.
		return request(context, path + "?token=" + Uri.encode(ConfitAccountManager.token(context)), null);
	}

	private static JSONObject toJson(byte[] data) throws JSONException {
		// Mapping null to "" makes a failed request end in a JSONException from the parser instead
		// of a NullPointerException.
		return new JSONObject(data == null ? "" : new String(data, StandardCharsets.UTF_8));
	}

	// body が null なら GET、それ以外は JSON の POST
	private static byte[] request(Context context, String path, String body) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(context.getString(R.string.confit_api_url) + path).openConnection();
			if (body != null) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(body.getBytes(StandardCharsets.UTF_8));
				}
			}
			// Any status other than 200 counts as failure, including other 2xx codes, and is
			// logged with its path.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Logger.error("Confit " + path + ": HTTP " + connection.getResponseCode());
				return null;
			}
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; ) {
					data.write(buffer, 0, n);
				}
			}
			return data.toByteArray();
		} catch (IOException e) {
			Logger.error("Confit " + path + ": " + e);
			return null;
		} finally {
			if (connection != null) {
				// Runs on every path, including both early null returns.
				connection.disconnect();
			}
		}
	}
}
