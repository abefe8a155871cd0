// Stand-in for the Umeng update service's update description, written for this project.
package com.umeng.update;

public class UpdateResponse {
}
