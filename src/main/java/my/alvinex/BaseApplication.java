package my.alvinex;

import android.app.Application;

/** The game's Application; the shell's start-up needs nothing more from it than Android's. */
public class BaseApplication extends Application {
}
