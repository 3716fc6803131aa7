/*
 * Supplies, by kind, a UTC timestamp string for diagnostic events or a BuildEnvironment built from
 * the device's primary ABI.
 */
package app.agent;

import android.os.Build;

import java.time.Instant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 按类型提供当前时间戳或当前构建环境信息。
 */
public final class EnvironmentSupplier implements Function0 {

    /**
     * kind 0 gives an ISO-8601 timestamp string, kind 1 gives a BuildEnvironment, and any other
     * value gives Unit.
     */
    public EnvironmentSupplier(int kind) {
        this.kind = kind;
    }

    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Instant.toString gives ISO-8601 in UTC with a trailing Z, the form stored as
                // wall_timestamp.
                String timestamp = Instant.now().toString();
                timestamp.getClass();
                return timestamp;
            case 1:
                String[] abis = Build.SUPPORTED_ABIS;
                abis.getClass();
                // SUPPORTED_ABIS lists ABIs in preference order, so index 0 is the primary one. An
                // empty array yields "".
                String abi = abis.length == 0 ? null : abis[0];
                if (abi == null) {
                    abi = "";
                }
                return new BuildEnvironment(abi);
            default:
                return Unit.INSTANCE;
        }
    }
}
