/*
 * Reports an emulator when either of two checks hits: the primary ABI is x86 or x86_64, or the
 * device model string is exactly MuMu.
 */
package app.trading;

import android.os.Build;

public class EmulatorDetector {

    /**
     * 判断App是否运行在模拟器中。
     *
     * @return App是否运行在模拟器中
     */
    public static boolean isEmulator() {
        if (isX86Abi()) {
            return true;
        }

        if (isMuMu()) {
            return true;
        }

        return false;
    }

    /**
     * X86 ABI
     *
     * @return x86 ABI
     */
    public static boolean isX86Abi() {
        // X86架构
        String abi = Build.SUPPORTED_ABIS[0];
        // Only the first, preferred ABI is compared, so a device that lists x86 only as a
        // secondary ABI is not flagged.
        if ("x86".equals(abi) || "x86_64".equals(abi)) return true;
        return false;
    }

    /**
     * MuMu模拟器
     *
     * @return 是否为MuMu模拟器
     */
    public static boolean isMuMu() {

        // Exact, case-sensitive match; any other spelling returns false.
        if ("MuMu".equals(Build.MODEL)) {
            return true;
        }

        return false;
    }
}
