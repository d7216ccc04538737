package com.fentetro.laio.zucheManager.Activity.selfdrive;

import com.fentetro.laio.zucheManager.Activity.AboutUsActivity;

/**
 * Shows the customer-verification agreement: web page from extra "URL", title from extra "name",
 * in the same web page screen as "about us".
 */
public class RegisterProtocolActivity extends AboutUsActivity {
}
