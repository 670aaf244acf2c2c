// Stand-in for GeeTest OneLogin's result listener (see com.geetest.onelogin.OneLoginHelper).
package com.geetest.onelogin.listener;

import org.json.JSONObject;

public abstract class AbstractOneLoginListener {

    /** status 200 carries process_id, token and authcode; any other status carries errorCode. */
    public abstract void onResult(JSONObject jsonObject);

    /** The privacy checkbox on the sign-in page was tapped. */
    public void onPrivacyCheckBoxClick(boolean isChecked) {
        // Subclasses that keep the state override this; the base has nothing to record.
    }
}
