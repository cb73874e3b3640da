/*
 * Stand-in for the Huawei HMS push SDK (com.huawei.hms.support.api.push), written for this project:
 * the answer to a token request (HMSAgent.Push.getToken); getTokenRes().getToken() is the push
 * token.
 */
package com.huawei.hms.support.api.push;

public class TokenResult {

    public static class TokenResp {

        private final String mToken;

        TokenResp(String token) {
            mToken = token;
        }

        public String getToken() {
            return mToken;
        }
    }

    private final TokenResp mTokenRes;

    public TokenResult(String token) {
        mTokenRes = new TokenResp(token);
    }

    public TokenResp getTokenRes() {
        return mTokenRes;
    }
}
