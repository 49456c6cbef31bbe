/*
 * Builds query strings for a remote ranking service and splits its text reply into parts. Both
 * public calls append parameters to the base from NetRule.GetServicePath() and fetch it with
 * NetRule.GetServiceData(); getHighScore splits the reply on ';' and getMyRank splits it on ':'.
 */
package com.rentalio.dartsmaster.rule;

import com.rentalio.dartsmaster.common.NetRule;
import com.rentalio.dartsmaster.config.GameConfig;

import java.net.URLEncoder;

public class NetScoreRule {
    /**
     * Sent as pageSize in both requests.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * modeName is appended without URL encoding; any exception yields null.
     */
    private static String getScorePageData(String servicePath, int pageIndex, int pageSize, String modeName) {
        try {
            servicePath += "method=getRankTop&game_id=" + GameConfig.GameID + "&npage="
                    + pageIndex + "&pageSize=" + pageSize + "&mode=" + modeName;
            return NetRule.GetServiceData(servicePath);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * page is sent as the npage parameter.
     */
    public static String[] getHighScore(int page, String modeName) {
        String servicePath = NetRule.GetServicePath();
        String data = NetScoreRule.getScorePageData(servicePath, page, NetScoreRule.PAGE_SIZE, modeName);
        // Rows are separated by ';'; a failed fetch gives null, as the caller expects.
        if (data == null)
            return null;
        return data.split(";");
    }

    public static String[] getMyRank(int score, int isInsert, String userName, int row_id, String modeName) {
        String[] ranks = null;
        try {
            // A null userName throws here and makes the method return null; blank or all-space
            // names become "Guest".
            if (userName.replace(" ", "").equals("")) {
                userName = "Guest";
            }
            // Form-encodes the name as UTF-8, e.g. a space becomes '+'.
            userName = URLEncoder.encode(userName, "utf-8");
            String servicePath = NetRule.GetServicePath();
            servicePath += "method=getRank&phone_id=" + GameConfig.Game_PhoneGuid + "&game_id="
                    + GameConfig.GameID + "&score=" + score + "&is_insert=" + isInsert
                    + "&name=" + userName + "&pageSize=" + NetScoreRule.PAGE_SIZE + "&id="
                    + row_id + "&mode=" + modeName;
            servicePath += "&unique=" + 1;
            String data = NetRule.GetServiceData(servicePath);
            // A null reply throws NullPointerException, which the catch turns into a null result.
            ranks = data.split(":");
        } catch (Exception ex) {
            ranks = null;
        }
        return ranks;
    }
}
