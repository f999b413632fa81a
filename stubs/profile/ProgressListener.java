// Stand-in for ProfileInstaller.DiagnosticsCallback: told the install result and diagnostics.
package profile;

import java.io.Serializable;

public interface ProgressListener {
    void onInstallResult(int code, Serializable data);

    void onCompressedProfile();
}
