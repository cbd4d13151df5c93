/*
 * Empty subclass of the JPush library's JCommonService, adding no behavior.
 */
package com.ixberia.saler.service;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
