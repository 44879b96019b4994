/*
 * Turns a dictation result's JSON into plain text by walking its word slots in order and joining
 * one word from each.
 */
package com.velvato.game;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the words of the speech service's dictation results.
 */
public class JsonParser {

    /**
     * The result's "ws" array holds one slot per word, each with a "cw" array of candidates whose
     * "w" is the word. The first candidate of each slot is taken, in order. A result that can't be
     * read gives "".
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                // Only index 0 of each slot is read, so VoiceTest's slots "你好"/"拟好" and "世界" give
                // "你好世界"; an empty cw array throws here and so also ends in "".
                ret.append(candidates.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            // Any missing key or wrong type, even in the last slot, throws away the words already
            // gathered and gives "" for the whole result.
            return "";
        }
        return ret.toString();
    }
}
