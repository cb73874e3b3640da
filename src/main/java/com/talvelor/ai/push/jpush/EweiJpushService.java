/*
 * An empty subclass of JPush's common service that adds nothing to JCommonService.
 */
package com.talvelor.ai.push.jpush;

import cn.jpush.android.service.JCommonService;

public class EweiJpushService extends JCommonService {
}
