/*
 * Stand-in for the game-center SDK's ReqUserInfoParam, which no registry serves.
 */
package com.nearme.game.sdk.common.model.biz;

public class ReqUserInfoParam {
    private final String token;
    private final String ssoid;

    public ReqUserInfoParam(String token, String ssoid) {
        this.token = token;
        this.ssoid = ssoid;
    }

    @Override
    public String toString() {
        return "ReqUserInfoParam{token=" + token + ", ssoid=" + ssoid + "}";
    }
}
