/*
 * Top-level shape of a Gson-parsed response: a "head" object with a status code and message, and a
 * "data" array parsed into Game objects. A field stays null when its key is absent from the JSON.
 */
package com.fenvaro.promotiongame.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RandomGameResult {

    /**
     * Status part of the response; code and msg are carried exactly as given, with no checking
     * here.
     */
    public static class Head {

        @SerializedName("code")
        private int mCode;
        @SerializedName("msg")
        private String mMsg;

        public Head(int code, String msg) {
            mCode = code;
            mMsg = msg;
        }

        public int getCode() {
            return mCode;
        }

        public String getMsg() {
            return mMsg;
        }

        public void setCode(int code) {
            mCode = code;
        }

        public void setMsg(String msg) {
            mMsg = msg;
        }
    }

    @SerializedName("head")
    private Head mHead;
    @SerializedName("data")
    private List<Game> mGameList;

    public List<Game> getGameList() {
        return mGameList;
    }

    public Head getHead() {
        return mHead;
    }

    public void setGameList(List<Game> gameList) {
        mGameList = gameList;
    }

    public void setHead(Head head) {
        mHead = head;
    }

}
