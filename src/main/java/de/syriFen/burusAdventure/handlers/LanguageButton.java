package de.syriFen.burusAdventure.handlers;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * A square button that draws one 40×40 frame from the first row of its texture. The state field
 * picks the frame.
 */
public class LanguageButton {

    private int state;
    float x;
    float y;
    float size;

    private TextureRegion[] regions;

    public LanguageButton(float x, float y, float w, Texture tex) {

        this.x = x;
        this.y = y;
        this.size = w;

        TextureRegion[][] region = TextureRegion.split(tex, 40, 40);
        regions = region[0];
    }

    /**
     * Hit area is a size×size square centred on (x, y), with exclusive edges.
     */
    public boolean isClicked(Vector2 vec){

        if(vec.x> x - size /2 && vec.x < x + size/2){
            if(vec.y> y - size/2 && vec.y < y + size/2){ return true;}
            else return false;
        }

        else return false;

    }

    public void setState(int i){this.state = i;}

    public void render(SpriteBatch sb){

        sb.begin();
        // state must be a valid column index in the first row. Drawn centred on (x, y), where the
        // hit area is.
        sb.draw(regions[state], x - size / 2, y - size / 2, size, size);
        sb.end();

    }
}
