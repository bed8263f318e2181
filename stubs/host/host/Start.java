// The start: stands in for Unity. Robolectric hosts Android (the manifest's MuApplication, then the launcher
// FirstActivity, through the hot update to MainActivity) with the stand-in servers up; then it runs the commands
// of the file named by -Dcommands (see Host.run) and prints every callback Unity receives.
// Run: mvn -B -q test -Dtest=Start -Dcommands=stubs/start-example.txt [-DconfigHost=down]
package host;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Host host = new Host();
        host.startServers();
        if ("down".equals(System.getProperty("configHost"))) host.config.stop();
        host.launch();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("commands")))) {
            if (line.isBlank() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                Object result = host.run(line);
                if (result != null) System.out.println("returns: " + result);
            } catch (Exception e) {
                System.out.println("error: " + (e.getCause() != null ? e.getCause() : e));
            }
        }
    }
}
