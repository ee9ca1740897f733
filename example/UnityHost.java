// The start: Robolectric, standing for Android, starts UnityPlayerActivity, then each line of the
// calls file (-Dcalls) is called on it by name, as the Unity game's C# scripts do.
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dordevo.crazycandy.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    @Test
    public void run() throws Exception {
        // Log output goes to standard output, so the stubs' log lines (SDK calls, and messages to
        // the game under the tag "UnitySendMessage") print between the "> " call lines they belong
        // to.
        ShadowLog.stream = System.out;
        // setup() takes the activity through create, start, postCreate, resume and visible, so
        // every line of the calls file runs against a resumed activity.
        ActivityController<UnityPlayerActivity> controller =
                Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();
        // The screen text is kept so that, after each call, it is printed again only when it has
        // changed.
        String screen = screen(activity);
        System.out.println(screen);
        // The test needs -Dcalls; without it Paths.get gets null and throws before any call. Each
        // line is a public method name, then one word for each argument.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank()) {
                continue;
            }
            String[] words = line.trim().split("\\s+");
            // The number of words after the name picks among overloads: "doChainePay k1 gem_100
            // Gem 5 600" looks for a doChainePay taking 5 arguments, and the words then become
            // String, String, String, int, int by their parameter types.
            Method method = find(words[0], words.length - 1);
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                // A parameter with no word left gets "", so "ShowAwardAd" alone passes an empty
                // String, while a missing int word makes parseInt throw and ends the run.
                args[i] = convert(types[i], i + 1 < words.length ? words[i + 1] : "");
            }
            System.out.println("> " + line.trim());
            // The comparison is on the toast object, not its text, so a second toast with the same
            // text still counts as new.
            Toast before = ShadowToast.getLatestToast();
            // An exception thrown inside the called method comes out wrapped in
            // InvocationTargetException and stops the whole run at this line.
            Object result = method.invoke(activity, args);
            // Runs what the call posted to the main thread, such as work from another thread, so
            // its effects show in the toast and screen checks below.
            ShadowLooper.idleMainLooper();
            if (result != null) {
                System.out.println("returned " + result);
            }
            if (ShadowToast.getLatestToast() != before) {
                System.out.println("toast " + ShadowToast.getTextOfLatestToast());
            }
            // Compares the old screen text with the new one and stores the new one in the same
            // expression, so the next line's comparison starts from it.
            if (!screen.equals(screen = screen(activity))) {
                System.out.println(screen);
            }
        }
        // Drives the activity through onPause, onStop and onDestroy, so its teardown calls reach
        // the stubs and are logged.
        controller.pause().stop().destroy();
    }

    /** The game's view with its size and focus, and the top layer over it. */
    private static String screen(UnityPlayerActivity activity) {
        // The decor view's last child is the layer drawn over everything else, which the tests
        // treat as the splash; the game view is the first child of the content frame.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View game = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        View top = decor.getChildAt(decor.getChildCount() - 1);
        return "screen " + decor.getWidth() + "x" + decor.getHeight() + ": "
                + game.getClass().getSimpleName() + " " + game.getWidth() + "x" + game.getHeight()
                + (game.isFocused() ? " focused" : "") + ", over it " + top.getClass().getSimpleName()
                + (top.isShown() ? " shown" : " hidden");
    }

    /** The public method of that name, taking that many arguments where there is one. */
    private static Method find(String name, int count) {
        // getMethods includes inherited public methods, so Activity methods such as onTouchEvent
        // can be called by name too.
        Method[] named = Arrays.stream(UnityPlayerActivity.class.getMethods())
                .filter(m -> m.getName().equals(name)).toArray(Method[]::new);
        // When no overload has that many parameters, the first method found by the name is used,
        // and which one that is among several is not fixed by getMethods. An unknown name leaves
        // the array empty, so named[0] throws.
        return Arrays.stream(named).filter(m -> m.getParameterCount() == count).findFirst()
                .orElse(named[0]);
    }

    /**
     * Turns one word into an argument by the parameter's type.
     */
    private static Object convert(Class<?> type, String word) {
        if (type == int.class) {
            return Integer.parseInt(word);
        } else if (type == double.class) {
            return Double.parseDouble(word);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(word);
        } else if (type == Map.class) {
            // "a=1,b" gives {a=1, b=""}, since a pair with no "=" maps to an empty value, and an
            // empty word gives one entry with an empty key.
            Map<String, String> map = new HashMap<>();
            for (String pair : word.split(",")) {
                String[] kv = pair.split("=", 2);
                map.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
            return map;
        } else if (type == KeyEvent.class) {
            // The word is the numeric key code, and the event is always a key press.
            return new KeyEvent(KeyEvent.ACTION_DOWN, Integer.parseInt(word));
        } else if (type == MotionEvent.class) {
            // The word is ignored: every MotionEvent is a press at 0,0.
            return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
        } else if (type != String.class) {
            // Another type the file cannot write, as an Intent or Configuration: a new one, or null.
            try {
                // Only a public no-argument constructor is tried; any other type gets null.
                return type.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return word;
    }
}
