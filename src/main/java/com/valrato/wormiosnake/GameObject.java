/*
 * A plain mutable record shared by the game's entities. It has only package-visible fields and no
 * methods, so all behaviour lives in the classes that read and write it. Its fields start at Java
 * defaults (zero, false or null), except body.
 */
package com.valrato.wormiosnake;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

public class GameObject {
	int type;
	boolean active;
	String name, str;
	Button btn;
	boolean pressed;
	boolean selected;
	int color;
	float posX, posY;
	float speed, speedFast;
	float angleStep;
	float width, height;
	float radius;
	int dx, dy;
	float scale;
	Image img;
	int number;
	int id;
	float size;
	float angle, anglePre;
	int cell, cellPre;
	int sel;
	int step;
	Label lbl, lbl2;
	String dir;
	String textUser, textPlace, textScores, textTime;
	boolean visible;
	boolean up, down, left, right;
	/**
	 * It starts empty rather than null, so code can add to a new object's body or loop over it
	 * without creating the array first. Its items are GameObjects too, so objects can nest.
	 */
	Array<GameObject> body = new Array<GameObject>();
	boolean action;
	float xStart, yStart, xEnd, yEnd;
	float way, wayMax, place;
	boolean run;
	float countAngle, countAvoid, countLost;
	boolean avoid;
	float speedX, speedY, speedSpin, speedOrg;
	float x, y;
	float jump;
	float eat;
	boolean move;
	int yp, xp;
	int rnd, rnd2;
	boolean start;
	int delay;
	int countMove, countMoveMax;
	int frame;
	int countTime, countTimeMax;
	boolean killed;
	float velX, velY;
	boolean drop;
	int count;
	int direction;
	int countRun, countActive;
	int countDead;
	int pause;
	boolean remove;
	boolean rotate;
	float angleSub;
	int score;
	int count2;
	int timeRun;
	boolean checkDelete;
	boolean attack;
	boolean follow;
	boolean hunt;
	boolean found;
	boolean connected;
	int frames;
	boolean dead;
	boolean border;
	boolean hit;
	
}
