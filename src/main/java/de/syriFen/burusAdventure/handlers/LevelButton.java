/*
 * A clickable level-selection tile whose picture is chosen by an int state. The state indexes
 * frames cut from the first row of a 90×90 grid in the level-button texture. Its hit box and its
 * drawn square share the same size, V_HEIGHT/8, centred on (x, y).
 */
package de.syriFen.burusAdventure.handlers;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.jalnetor.game.Main;

public class LevelButton {


    private int state;
    private float x;
    private float y;
    private TextureRegion[] reg;

    private float width;
    private float height;

    public LevelButton(){}

    public LevelButton(float x, float y, Main game) {
        this.x = x;
        this.y = y;



        Texture tex = game.assets.get("gfx/lmenu/levelButton.png", Texture.class);
        reg = TextureRegion.split(tex, 90, 90)[0];

        width = Main.V_HEIGHT / 8;
        height = Main.V_HEIGHT/8;

    }





    /**
     * Edges are excluded, so a point exactly on the border counts as outside.
     */
    public boolean isClicked(Vector2 vec){
        if(vec.x > x- width/2 && vec.x < x +width/2){
            if(vec.y > y- height/2 && vec.y < y +height/2){
                return true;
            } else return false;
        } else return false;
    }

    public void setState(int i){state = i;}
    public int getState(){return  state;}

    public void render(SpriteBatch sb){

        sb.begin();
        // state must be a valid column index of the first texture row.
        sb.draw(reg[state], x - (width/2), y-(height/2), width, height);
        sb.end();
    }

}
