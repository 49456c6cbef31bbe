package com.zenvetix.plugins.moreapps;

/**
 * 服务器下发的一个游戏（与表 WSWMoreApps 的一条记录对应）
 */
public class WSWGameInfo extends AppInfo {
}
