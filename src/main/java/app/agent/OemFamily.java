/*
 * Device vendor families, each carrying the lowercase label that RuntimeTask reports as
 * oem_family.
 */
package app.agent;

public enum OemFamily {
    GENERIC("generic"),
    XIAOMI("xiaomi"),
    HUAWEI("huawei"),
    HONOR("honor"),
    OPPO("oppo"),
    VIVO("vivo"),
    SAMSUNG("samsung"),
    ZTE("zte"),
    MEIZU("meizu");

    public final String label;

    private OemFamily(String label) {
        this.label = label;
    }
}
