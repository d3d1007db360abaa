/*
 * Mutable wrapper around a single JSONObject; both the constructor and setJson pass the value
 * through NullChecks.checkParameter before storing it.
 */
package cn.melbezo.frodo.social.sdk;

import preconditions.NullChecks;

import org.json.JSONObject;

public final class MiniProgramEvent {
    private JSONObject json;

    public MiniProgramEvent(JSONObject json) {
        NullChecks.checkParameter(json, "json");
        this.json = json;
    }

    public final JSONObject getJson() {
        return this.json;
    }

    public final void setJson(JSONObject json) {
        NullChecks.checkParameter(json, "<set-?>");
        this.json = json;
    }
}
