/*
 * Runs a portrait snake game drawn with ShapeRenderer in a 480x800 world, with a score label and
 * PLAY and RATE buttons on a scene2d stage. Whether PLAY is visible is the game state: render
 * calls step only while it is hidden, start hides it and fills snakes and food, and step shows it
 * again when the player dies. The player is always the first element of snakes and steers by
 * touch, while the others are bots that turn at random and are replaced when they die. Ads are
 * shown and hidden through the handler together with the menu.
 */
package com.valrato.wormiosnake;

import static com.badlogic.gdx.math.MathUtils.*;

import com.badlogic.gdx.*;
import com.badlogic.gdx.graphics.*;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.*;
import com.badlogic.gdx.scenes.scene2d.ui.*;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;

public class SnakeBattle extends ApplicationAdapter {
	IActivityRequestHandler handler;
	Stage stage;
	ShapeRenderer shapes;
	Label label;
	TextButton play, rate;
	TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
	/**
	 * Index 0 is the player and later indices are bots; step and render both rely on this order.
	 */
	Array<GameObject> snakes = new Array<>();
	Array<GameObject> food = new Array<>();

	public SnakeBattle(IActivityRequestHandler handler) {
		this.handler = handler;
	}

	@Override
	public void create() {
		stage = new Stage(new FitViewport(480, 800));
		shapes = new ShapeRenderer();
		style.font = new BitmapFont();
		style.font.getData().setScale(2);
		Gdx.input.setInputProcessor(stage);
		stage.addActor(label = new Label("SCORE 0", new Label.LabelStyle(style.font, Color.WHITE)));
		label.setPosition(20, 740);
		style.downFontColor = Color.YELLOW;
		play = button("PLAY", 420, this::start);
		rate = button("RATE", 300, handler::OpenLink);
		showMenu(true);
	}

	TextButton button(String text, float y, Runnable action) {
		TextButton b = new TextButton(text, style);
		b.setBounds(140, y, 200, 80);
		// The listener returns false, so the event is not marked handled, and the action runs only
		// on a ChangeEvent, which the button fires on a completed click.
		b.addListener(event -> {
			if (event instanceof ChangeListener.ChangeEvent) action.run();
			return false;
		});
		stage.addActor(b);
		return b;
	}

	void showMenu(boolean show) {
		play.setVisible(show);
		rate.setVisible(show);
		handler.showAds(show);
	}

	/**
	 * The player must be added first, because step and render treat snakes.first() as the player.
	 */
	void start() {
		showMenu(false);
		snakes.clear();
		snakes.add(snake(240, 400));
		for (int i = 0; i < 3; i++) snakes.add(bot());
		food.clear();
		for (int i = 0; i < 20; i++) food.add(place(new GameObject()));
	}

	GameObject snake(float x, float y) {
		GameObject s = new GameObject();
		s.posX = x;
		s.posY = y;
		s.angle = random(360f);
		s.angleStep = 5;
		s.speed = 3;
		s.radius = 10;
		// The four segments start stacked on the head, and step spreads them out as the head moves
		// away.
		for (int i = 0; i < 4; i++) grow(s);
		return s;
	}

	GameObject bot() {
		return snake(random(40, 440), random(40, 760));
	}

	void grow(GameObject s) {
		// A new segment copies the last segment's position, or the head's if there are none yet,
		// so it trails without a jump.
		GameObject tail = s.body.size > 0 ? s.body.peek() : s, b = new GameObject();
		b.posX = tail.posX;
		b.posY = tail.posY;
		b.radius = s.radius;
		s.body.add(b);
	}

	/**
	 * Used for new pellets and to respawn eaten ones, so there are always 20 pellets.
	 */
	GameObject place(GameObject p) {
		p.posX = random(10, 470);
		p.posY = random(10, 790);
		p.radius = 5;
		return p;
	}

	boolean touch(GameObject a, GameObject b) {
		return Vector2.dst(a.posX, a.posY, b.posX, b.posY) < a.radius + b.radius;
	}

	void step() {
		for (int i = 0; i < snakes.size; i++) {
			GameObject s = snakes.get(i), prev = s;
			// A bot turns by a random amount within plus or minus angleStep each frame.
			if (i > 0) s.angle += random(-s.angleStep, s.angleStep);
			else if (Gdx.input.isTouched()) {
				Vector2 t = stage.getViewport().unproject(new Vector2(Gdx.input.getX(), Gdx.input.getY()));
				// The bearing difference is wrapped into -180..180 so the head turns the short
				// way, and +540 keeps it positive despite Java's signed %. For angle 350 and
				// target 10: (10-350)%360 = -340, +540 = 200, %360 = 200, -180 = 20, which is
				// clamped to 5, giving 355.
				s.angle += clamp(((atan2(t.y - s.posY, t.x - s.posX) * radDeg - s.angle) % 360 + 540) % 360 - 180, -s.angleStep, s.angleStep);
			}
			s.posX += cosDeg(s.angle) * s.speed;
			s.posY += sinDeg(s.angle) * s.speed;
			for (GameObject b : s.body) {
				// k is the share of the gap needed to leave each segment exactly radius behind the
				// one ahead: at distance 25 with radius 10, k is 0.6. Nearer segments get k 0 and
				// stay put, and a stacked segment gives radius/0, which is infinity, so k is also
				// 0.
				float k = Math.max(0, 1 - b.radius / Vector2.dst(b.posX, b.posY, prev.posX, prev.posY));
				b.posX += (prev.posX - b.posX) * k;
				b.posY += (prev.posY - b.posY) * k;
				prev = b;
			}
			// An eaten pellet is moved rather than removed, so this loop over food is not
			// disturbed.
			for (GameObject p : food) if (touch(s, p)) {
				s.score++;
				grow(s);
				place(p);
			}
			// dead is recomputed every frame. Only leaving the field or touching another snake's
			// segments counts, not the snake's own body or other heads.
			s.dead = s.posX < 0 || s.posX > 480 || s.posY < 0 || s.posY > 800;
			for (GameObject o : snakes) if (o != s) for (GameObject b : o.body) s.dead |= touch(s, b);
			// A dead bot is replaced in place, but the player stays, so the code after the loop
			// can read its dead flag.
			if (s.dead && i > 0) snakes.set(i, bot());
		}
		// The label is set before the death check, so the final score stays visible under the
		// menu.
		label.setText("SCORE " + snakes.first().score);
		if (snakes.first().dead) {
			handler.showInter();
			showMenu(true);
		}
	}

	@Override
	public void render() {
		// One step per rendered frame, so the game speed follows the frame rate.
		if (!play.isVisible()) step();
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		shapes.setProjectionMatrix(stage.getCamera().combined);
		shapes.begin(ShapeRenderer.ShapeType.Filled);
		shapes.setColor(Color.ORANGE);
		for (GameObject p : food) shapes.circle(p.posX, p.posY, p.radius);
		for (GameObject s : snakes) {
			shapes.setColor(s == snakes.first() ? Color.GREEN : Color.RED);
			// Segments are drawn before the head, so the head is drawn over them.
			for (GameObject b : s.body) shapes.circle(b.posX, b.posY, b.radius);
			shapes.circle(s.posX, s.posY, s.radius);
		}
		shapes.end();
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Passing true recenters the camera, so the 480x800 world stays centered in the letterbox.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void dispose() {
		stage.dispose();
		shapes.dispose();
		style.font.dispose();
	}
}
