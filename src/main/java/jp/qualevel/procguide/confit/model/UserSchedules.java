package jp.qualevel.procguide.confit.model;

import java.util.ArrayList;

/**
 * ユーザー (講演者) に関連する講演の講演コード
 */
public class UserSchedules extends ArrayList<String> {
}
