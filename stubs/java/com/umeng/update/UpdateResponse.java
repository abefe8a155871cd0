// Stand-in for the Umeng update service's update description, written for this project: a version and its notes.
package com.umeng.update;

public class UpdateResponse {
    public final String version;
    public final String notes;

    public UpdateResponse(String version, String notes) {
        this.version = version;
        this.notes = notes;
    }
}
