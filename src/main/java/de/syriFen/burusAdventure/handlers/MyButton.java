/*
 * A rectangular button drawn from a texture region centred on (x, y), with an optional label in
 * the menu font taken from game.assets. isClicked tests a point against the same rectangle and
 * excludes its edges.
 */
package de.syriFen.burusAdventure.handlers;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.jalnetor.game.Main;

public class MyButton {

    private String text;
    private float x;
    private float y;
    private float width;
    private float height;
    private TextureRegion reg;
    Vector3 vec;
    private BitmapFont font;
    private float fontscale;


    public MyButton(TextureRegion reg, float x, float y, float width, float height, Main game){
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.reg = reg;
        this.vec = new Vector3();
        this.font = game.assets.get("gfx/menu/BurusAdventureMenuFont.fnt", BitmapFont.class);

        // Float division, so the label scales with viewport height; a V_HEIGHT of 900 gives a
        // scale of 1.
        this.fontscale = Main.V_HEIGHT/900f;

    }

    public boolean isClicked(Vector2 vec){
        if(vec.x > x - width / 2 && vec.x < x + width/2){
            if(vec.y > y - height/2 && vec.y < y +height/2){ return true;}
            else return false;
        } else return false;
    }

    public void setText(String s){text = s;}

    public void render(SpriteBatch sb){
        // Begins and ends its own batch, so render must not be called while sb is already drawing;
        // SpriteBatch rejects a nested begin.
        sb.begin();
        sb.draw(reg, x - (width/2), y-(height/2), width, height);
        // With no text set, only the region is drawn.
        if(text != null) {
            // The font object comes from the asset manager and may be rescaled elsewhere, so its
            // scale is set before each draw.
            font.getData().setScale(fontscale);
            // A target width of 0 with center alignment centres each line on x. Adding half a line
            // height roughly centres a single line vertically.
            font.draw(sb, text, x, y + font.getLineHeight() / 2, 0, Align.center, false);
        }
        sb.end();
    }

}
