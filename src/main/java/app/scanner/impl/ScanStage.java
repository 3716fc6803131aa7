/*
 * Stages of starting and running the camera scan, each with a label; they are passed to Logs.error
 * to tag failures.
 */
package app.scanner.impl;

public enum ScanStage {

    SESSION_CREATE("session_create"),

    PROVIDER_INITIALIZE("provider_initialize"),

    PROVIDER_RESULT("provider_result"),

    CAMERA_QUERY("camera_query"),

    USE_CASE_CREATE("use_case_create"),

    USE_CASE_BIND("use_case_bind"),

    IMAGE_ANALYZE("image_analyze");

    public final String label;
    
    private ScanStage(String label) {
        this.label = label;
    }
}
