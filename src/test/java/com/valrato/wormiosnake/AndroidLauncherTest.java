/*
 * Runs the game inside a Robolectric-built AndroidLauncher and drives it with real Android touch
 * events and manual frame draws. setUp replaces GL with a proxy that accepts every call, so
 * rendering runs without a GPU. It then sizes the surface to 480x800, so touches map one to one
 * onto world coordinates, except that screen y runs downward. Each test clicks PLAY, edits snake
 * or pellet fields directly, draws a frame, and checks game state, ads and launched intents.
 * Seeding MathUtils makes spawns and bot turns repeatable.
 */
package com.valrato.wormiosnake;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.*;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import javax.microedition.khronos.opengles.GL10;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
	/**
	 * Building the activity starts the app, so the two fields below can read Gdx.graphics and the
	 * listener; field order matters.
	 */
	AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
	AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
	SnakeBattle game = (SnakeBattle) Gdx.app.getApplicationListener();

	@Before
	public void setUp() {
		MathUtils.random.setSeed(1);
		Object gl = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {GL20.class, GL10.class}, (proxy, method, args) -> {
			// Writing 1 into the result buffer of the shader and program status queries makes
			// compile and link checks pass.
			if (method.getName().matches("glGet(Shader|Program)iv")) ((IntBuffer) args[2]).put(0, 1);
			return method.getReturnType() == int.class ? 1 : method.getReturnType() == String.class ? "" : null;
		});
		Gdx.gl = Gdx.gl20 = (GL20) gl;
		graphics.onSurfaceChanged((GL10) gl, 480, 800);
		// Runs tasks already posted to the main looper before any test begins.
		idle();
	}

	void idle() {
		shadowOf(getMainLooper()).idle();
	}

	void touch(int action, float y) {
		graphics.getView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 240, y, 0));
		// Each touch also draws a frame, in which the input is processed and, during play, the
		// game steps once.
		graphics.onDrawFrame(null);
	}

	void click(Actor button) {
		// Screen y maps to world y as 800 - y, so 760 - getY() lands 40 units above the button's
		// bottom, the middle of its 80-unit height.
		touch(MotionEvent.ACTION_DOWN, 760 - button.getY());
		touch(MotionEvent.ACTION_UP, 760 - button.getY());
	}

	GameObject play() {
		click(game.play);
		return game.snakes.first();
	}

	@Test
	public void startsFullscreenWithBannerOverGame() {
		// idle delivers the onAdLoaded that the stub AdView posts.
		launcher.adMob.loadAd(null);
		idle();
		assertTrue(launcher.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertNotEquals(0, launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertSame(launcher.adMob, launcher.layout.getChildAt(1));
		assertTrue(launcher.adMob.isShown());
		assertEquals(launcher.layout.getHeight(), launcher.adMob.getBottom());
	}

	@Test
	public void menuRatesAndPlays() {
		click(game.rate);
		assertEquals("https://play.google.com/store/apps/details?id=com.valrato.wormiosnake", shadowOf(launcher).getNextStartedActivity().getDataString());
		play();
		idle();
		assertFalse(game.play.isVisible());
		assertFalse(launcher.adMob.isShown());
	}

	@Test
	public void playerTurnsTowardTouchByLimitedAngle() {
		GameObject player = play();
		player.angle = 0;
		// Only the ACTION_DOWN frame sees a touch, so the player turns once. The target at world y
		// 700 is about 90 degrees away and is clamped to 5, and the ACTION_UP frame leaves the
		// angle unchanged.
		touch(MotionEvent.ACTION_DOWN, 100);
		touch(MotionEvent.ACTION_UP, 100);
		assertEquals(5, player.angle, 1e-3);
	}

	@Test
	public void headEatsPelletAndGrows() {
		GameObject player = play(), pellet = game.food.first();
		// A pellet on the head is eaten in one frame, growing the body from the initial 4 segments
		// to 5 and moving the pellet away.
		pellet.posX = player.posX;
		pellet.posY = player.posY;
		graphics.onDrawFrame(null);
		assertEquals(5, player.body.size);
		assertNotEquals(player.posY, pellet.posY, 5);
		assertEquals("SCORE 1", game.label.getText().toString());
	}

	@Test
	public void botDiesOnPlayerBodyAndIsReplaced() {
		GameObject player = play(), bot = game.snakes.get(1);
		bot.posX = player.posX;
		// The player's trailing segments stay within reach of the bot's head. The player's head,
		// 40 higher and moving up, touches nothing, so only the bot dies.
		bot.posY = player.posY - 5;
		player.posY += 40;
		player.angle = 90;
		graphics.onDrawFrame(null);
		assertNotSame(bot, game.snakes.get(1));
		assertFalse(game.play.isVisible());
	}

	@Test
	public void playerDeathEndsRoundWithInterstitialAndMenu() {
		GameObject player = play();
		idle();
		// One step of 3 at 90 degrees takes the head past 800, so the player dies in this frame.
		player.posY = 799;
		player.angle = 90;
		player.score = 7;
		graphics.onDrawFrame(null);
		assertTrue(game.play.isVisible());
		assertEquals("SCORE 7", game.label.getText().toString());
		// A single queued task runs first and the rest run after, so the interstitial is expected
		// to be unloaded in between. The stub sets loaded only in a posted task.
		shadowOf(getMainLooper()).runOneTask();
		assertFalse(launcher.inter.isLoaded());
		idle();
		assertTrue(launcher.inter.isLoaded());
		assertTrue(launcher.adMob.isShown());
	}
}
