/*
 * Fixed settings for this build: the ordered list of navigation entries, and feature switches that
 * each return a constant. The titles are written as Unicode escapes with the readable text in a
 * trailing comment, so when an entry is edited, the escape and its comment must be kept in step.
 */
package jp.qualevel.procguide.util;

/**
 * このイベント用のビルド設定
 */
public final class AppSetting {

	private AppSetting() {
	}

	// グローバルナビの表示項目 (見出しは "!" で始まる)
	public static String[] topMenuList() {
		// A new array is built on every call, so a caller may change the one it gets without
		// affecting later calls. The order is the display order, and each entry that begins with
		// "!" heads the entries that follow it.
		return new String[] {
			"!\u30d7\u30ed\u30b0\u30e9\u30e0",//"!プログラム"
			"\u53e3\u982d\u767a\u8868\u30bf\u30a4\u30e0\u30c6\u30fc\u30d6\u30eb",//"口頭発表タイムテーブル"
			"\u30dd\u30b9\u30bf\u30fc\u767a\u8868\u30bf\u30a4\u30e0\u30c6\u30fc\u30d6\u30eb",//"ポスター発表タイムテーブル"
			"\u767a\u8868\u4e2d\u306e\u8b1b\u6f14",//"発表中の講演"
			"\u30d7\u30ed\u30b0\u30e9\u30e0",//"プログラム"
			"\u8b1b\u6f14\u691c\u7d22",//"講演検索"
			"\u30ad\u30fc\u30ef\u30fc\u30c9\u5225\u8b1b\u6f14\u4e00\u89a7",//"キーワード別講演一覧"
			"\u8b1b\u6f14\u53d6\u6d88",//"講演取消"
			"!\u30de\u30a4\u30e1\u30cb\u30e5\u30fc",//"!マイメニュー"
			"\u30de\u30a4\u30b9\u30b1\u30b8\u30e5\u30fc\u30eb",//"マイスケジュール"
			"\u3044\u3044\u306d\uff01\u3057\u305f\u8b1b\u6f14",//"いいね！した講演"
			"\u8b1b\u6f14\u30e1\u30e2",//"講演メモ"
			"\u3042\u306a\u305f\u306e\u95a2\u9023\u8b1b\u6f14",//"あなたの関連講演"
			"\u30d7\u30ed\u30d5\u30a3\u30fc\u30eb",//"プロフィール"
			"\u30e1\u30c3\u30bb\u30fc\u30b8",//"メッセージ"
			"\u4eba\u6750\u691c\u7d22",//"人材検索"
			"\u30a2\u30ab\u30a6\u30f3\u30c8\u8a2d\u5b9a",//"アカウント設定"
			"Web\u3068\u540c\u671f",//"Webと同期"
			"\u30ed\u30b0\u30a4\u30f3",//"ログイン"
			"!\u5c55\u793a\u4f1a",//"!展示会"
			"\u51fa\u5c55\u8005\u4e00\u89a7\u30fb\u691c\u7d22",//"出展者一覧・検索"
			"\u51fa\u5c55\u8005\u4e00\u89a7",//"出展者一覧"
			"\u51fa\u5c55\u8005\u691c\u7d22",//"出展者検索"
			"\u51fa\u5c55\u8005\u30d6\u30c3\u30af\u30de\u30fc\u30af",//"出展者ブックマーク"
			"\u51fa\u5c55\u8005\u30e1\u30e2",//"出展者メモ"
			"\u51fa\u5c55\u8005\u304a\u77e5\u3089\u305b",//"出展者お知らせ"
			"\u5c55\u793a\u4f1a\u5834",//"展示会場"
			"!\u30a4\u30d9\u30f3\u30c8\u60c5\u5831",//"!イベント情報"
			"\u4f1a\u5834\u6848\u5185",//"会場案内"
			"\u4f1a\u5834\u30a2\u30af\u30bb\u30b9",//"会場アクセス"
			"\u30bb\u30c3\u30b7\u30e7\u30f3\u4f1a\u5834",//"セッション会場"
			"\u30dd\u30b9\u30bf\u30fc\u4f1a\u5834",//"ポスター会場"
			"!\u958b\u50ac\u60c5\u5831",//"!開催情報"
			"\u6328\u62f6",//"挨拶"
			"\u958b\u50ac\u6982\u8981\u30e1\u30cb\u30e5\u30fc",//"開催概要メニュー"
			"\u7dcf\u5408\u6848\u5185",//"総合案内"
			"\u4e3b\u50ac\u8005\u304b\u3089\u306e\u304a\u77e5\u3089\u305b",//"主催者からのお知らせ"
			"!\u305d\u306e\u4ed6",//"!その他"
			"\u5229\u7528\u30ac\u30a4\u30c9",//"利用ガイド"
			"\u30a2\u30f3\u30b1\u30fc\u30c81",//"アンケート1"
			"\u30a2\u30f3\u30b1\u30fc\u30c82",//"アンケート2"
			"\u53cb\u9054\u306b\u3059\u3059\u3081\u308b",//"友達にすすめる"
			"GoToExternalWebsite-0",
			"GoToExternalWebsite-1",
		};
	}

	/**
	 * Every switch returns a constant, so turning a feature off for this build means changing only
	 * that method's return value.
	 */
	public static boolean appUseNewsExhibitor() {
		return true;
	}

	public static boolean appUseNewsOrganizer() {
		return true;
	}

	public static boolean appUseLogin() {
		return true;
	}

	public static boolean appUseParticipant() {
		return true;
	}

	public static boolean appUsePrivateMessage() {
		return true;
	}

	public static boolean appUseTalentSearch() {
		return true;
	}

	public static boolean appUsePostermap() {
		return true;
	}

	public static boolean appUseCurrentlecture() {
		return true;
	}

	// いいね！ボタンの表示
	public static boolean showLikeButton() {
		return true;
	}

	public static String twitterHashtag() {
		// The drawer test expects this tag to be the last line of the share message.
		return "#jsap2022a";
	}
}
