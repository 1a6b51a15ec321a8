/*
 * Loads every game texture atlas and font into public fields and sizes them for the current
 * screen. Most sizes are given in pixels for a 1280x720 layout and scaled through getWidth and
 * getHeight, while the big result-text sprites take a fraction of the screen instead. The fields
 * stay null until createSprite has run, so callers must call it once before drawing anything from
 * here. changeBackground later swaps background1 for a full-screen copy of another sprite.
 */
package utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public class SpriteManager {

    C c;

    /**
     * Filled in createSprite from regions "2" to "10", so index k holds region k+2; no size is set
     * on these.
     */
    public Sprite[] TurnHighlight = new Sprite[9];

    /**
     * First index picks one of 33 dice atlases, second picks one of 9 frames; frame j comes from
     * region "dice-i-(j+1)".
     */
    public Sprite[][] dice = new Sprite[33][9];
    public Sprite bankar_tag;
    public Sprite background1;
    /**
     * Kept so the dice and TooltipArray sprites, which draw from these atlases, keep their
     * textures referenced.
     */
    public TextureAtlas[] DiceAtlas = new TextureAtlas[33];
    /**
     * Reused for each load, so after createSprite it holds only the last atlas loaded, the talk
     * bubble one.
     */
    public TextureAtlas atlas;
    public Sprite KnockText, TimeOutText;
    //Fonts
    public BitmapFont name, chips1, chips2, chips3, chips4,TournamentChips1,TournamentChips2,TournamentChips3,TournamentChips4, point, deposite, point_self, point_top, point_left, point_right, betAmt, IsBanker, pushtext, sticktext, DV, bootamount, TournamentChips,WinnerText,tltp;
    public Sprite backgroundDefault;
    public Sprite chipback, point_back, stickback, arrowDown;
    public Sprite tooltip;
    /**
     * Entry i is region "dice-i-10" from dice atlas i, sized smaller than the dice frames.
     */
    public Sprite[] TooltipArray = new Sprite[33];
    public Sprite round, profil_con;
    public Sprite tournamentlogo,user_photo;
    public Sprite[] WinnerAnimation = new Sprite[20];
    public Sprite WinnerCircle,WinnerShadeCircle;
    public Sprite invite, timeout, tie, autolose, autowin, reroll, stick, skip, push, triple, gift_icon, talk_bubble, talk_bubble_right, profile_pic, money_bunch, greyBg, stuckback;

    /**
     * Only looks up the shared instance; nothing is loaded until createSprite.
     */
    public SpriteManager() {
        c = C.getInstance();
    }

    /**
     * Loads synchronously and must run where libGDX can create textures, on the render thread
     * after startup. A missing region makes createSprite return null and the next setSize throws,
     * so the ready flag below is never set. Always returns true when it finishes.
     */
    public boolean createSprite() {

        atlas = new TextureAtlas(Gdx.files.internal("data/finger_new.txt"));
        arrowDown = atlas.createSprite("arrow1");
        // On a 1920x1080 screen this gives 108 by 162 pixels.
        arrowDown.setSize(getWidth(72), getHeight(108));

        atlas = new TextureAtlas(Gdx.files.internal("data/chipback.txt"));
        chipback = atlas.createSprite("rsz_chipback");
        chipback.setSize(getWidth(121), getHeight(40));

        atlas = new TextureAtlas(Gdx.files.internal("data/tooltip.txt"));
        tooltip = atlas.createSprite("tooltip");
        tooltip.setSize(getWidth(52), getHeight(62));

        atlas = new TextureAtlas(Gdx.files.internal("data/ring1.txt"));
        round = atlas.createSprite("bg(1)");
        round.setSize(getWidth(927), getHeight(420));
        // Centres the ring on the screen; it must come after setSize because it uses the scaled
        // width and height.
        round.setPosition(c.Width / 2.0f - round.getWidth() / 2, c.Height / 2.0f - round.getHeight() / 2);

        atlas = new TextureAtlas(Gdx.files.internal("data/tournamentlogo.txt"));
        tournamentlogo = atlas.createSprite("bkgTournamentLabelPlay");
        tournamentlogo.setSize(getWidth(200), getHeight(200));
        tournamentlogo.setPosition(c.Width / 2.0f - tournamentlogo.getWidth() / 2, c.Height / 2.0f - tournamentlogo.getHeight() / 2);
        
        atlas = new TextureAtlas(Gdx.files.internal("data/newuser_texture.txt"));
        profile_pic = atlas.createSprite("profile_pic");
        profile_pic.setSize(getWidth(80), getHeight(80));

        atlas = new TextureAtlas(Gdx.files.internal("data/money_bunch.txt"));
        money_bunch = atlas.createSprite("money6");
        money_bunch.setSize(getWidth(62), getHeight(45));

        atlas = new TextureAtlas(Gdx.files.internal("data/back.txt"));
        backgroundDefault = atlas.createSprite("play_back");
        // background1 is a copy, so it can be resized and later replaced while backgroundDefault
        // keeps the original region.
        background1 = new Sprite(backgroundDefault);
        background1.setSize(c.Width, c.Height);
        background1.setOrigin(background1.getWidth() / 2, background1.getHeight() / 2);
        background1.setPosition(0, 0);

        atlas = new TextureAtlas(Gdx.files.internal("data/bankertag.txt"));
        bankar_tag = atlas.createSprite("bancker_mark");
        bankar_tag.setSize(getWidth(150), getHeight(130));

        atlas = new TextureAtlas(Gdx.files.internal("data/profile_containar_2.txt"));
        point_back = atlas.createSprite("point_back");
        point_back.setSize(getWidth(48), getHeight(48));


        atlas = new TextureAtlas(Gdx.files.internal("data/BOX.txt"));
        invite = atlas.createSprite("00003");
        invite.setSize(getWidth(261), getHeight(112));

        profil_con = atlas.createSprite("0004");
        // The 1.2 factor makes these boxes 313.2 by 134.4 pixels at 1280x720, larger than invite,
        // which uses the same base size.
        profil_con.setSize(getWidth(261) * 1.2f, getHeight(112) * 1.2f);

        stickback = atlas.createSprite("0000");
        stickback.setSize(getWidth(261) * 1.2f, getHeight(112) * 1.2f);

        stuckback = atlas.createSprite("0001");
        stuckback.setSize(getWidth(261) * 1.2f, getHeight(112) * 1.2f);

        gift_icon = atlas.createSprite("00005");
        gift_icon.setSize(getWidth(43), getHeight(61));
        
        // Files run from data/Dice/dice0.txt to dice32.txt, and each must contain regions numbered
        // 1 to 10.
        for (int i = 0; i < 33; i++) {

            DiceAtlas[i] = new TextureAtlas(Gdx.files.internal("data/Dice/dice" + i + ".txt"));
            TooltipArray[i] = DiceAtlas[i].createSprite("dice-" + i + "-10");
            TooltipArray[i].setSize(getWidth(52), getHeight(65));
            for (int j = 0; j < 9; j++) {
                dice[i][j] = DiceAtlas[i].createSprite("dice-" + i + "-" + (j + 1));
                dice[i][j].setSize(getWidth(71), getHeight(84));
            }
        }



        atlas = new TextureAtlas(Gdx.files.internal("data/turnhighlight_texture.txt"));
        TurnHighlight[0] = atlas.createSprite("2");
        TurnHighlight[1] = atlas.createSprite("3");
        TurnHighlight[2] = atlas.createSprite("4");
        TurnHighlight[3] = atlas.createSprite("5");
        TurnHighlight[4] = atlas.createSprite("6");
        TurnHighlight[5] = atlas.createSprite("7");
        TurnHighlight[6] = atlas.createSprite("8");
        TurnHighlight[7] = atlas.createSprite("9");
        TurnHighlight[8] = atlas.createSprite("10");
        
        atlas = new TextureAtlas(Gdx.files.internal("data/triple.txt"));
        triple = atlas.createSprite("triple");
        // Sized as screen fractions, so at 1280x720 this is 896 by 360 whatever the atlas region's
        // own size.
        triple.setSize(c.Width * 0.7f, c.Height * 0.5f);

        atlas = new TextureAtlas(Gdx.files.internal("data/textskip.txt"));
        skip = atlas.createSprite("rsz_skip");
        skip.setSize(c.Width * 0.3f, c.Height * 0.35f);


        atlas = new TextureAtlas(Gdx.files.internal("data/text2.txt"));
        reroll = atlas.createSprite("reroll");
        reroll.setSize(c.Width * 0.5f, c.Height * 0.15f);

        stick = atlas.createSprite("stick");
        stick.setSize(c.Width * 0.4f, c.Height * 0.15f);

        timeout = atlas.createSprite("timeout");
        timeout.setSize(c.Width * 0.6f, c.Height * 0.3f);

        tie = atlas.createSprite("tie");
        tie.setSize(c.Width * 0.2f, c.Height * 0.3f);

        atlas = new TextureAtlas(Gdx.files.internal("data/text1.txt"));
        autolose = atlas.createSprite("autolose");
        autolose.setSize(c.Width * 0.7f, c.Height * 0.4f);

        autowin = atlas.createSprite("autowin");
        autowin.setSize(c.Width * 0.6f, c.Height * 0.4f);

        push = atlas.createSprite("push");
        push.setSize(c.Width * 0.4f, c.Height * 0.4f);

        
        atlas = new TextureAtlas(Gdx.files.internal("data/winneranimation.txt"));
        // Region names "1" to "20" are built from i+1; the circles below have no size set here.
        for(int i=0;i<20;i++)
        {
            WinnerAnimation[i]=atlas.createSprite((i+1)+"");
        }
        WinnerCircle=atlas.createSprite("Circle");
        WinnerShadeCircle=atlas.createSprite("Shade_circle");

        atlas = new TextureAtlas(Gdx.files.internal("data/talk_bubble2.txt"));
        talk_bubble = atlas.createSprite("right_bubble");
        talk_bubble.setSize(getWidth(150), getHeight(93));

        talk_bubble_right = atlas.createSprite("left_bubble");
        talk_bubble_right.setSize(getWidth(150), getHeight(93));


        // Font pixel sizes follow screen width only, and the int cast truncates: at width 1920,
        // getWidth(35) is 52.5, which becomes 52.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("Font/Gloria.ttf"));
        DV = generator.generateFont((int) getWidth(30));
        name = generator.generateFont((int) getWidth(40));
        // Only the name font gets linear filtering; the others keep the generator's default
        // filter.
        name.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        point = generator.generateFont((int) getWidth(35));
        betAmt = generator.generateFont((int) getWidth(35));
        deposite = generator.generateFont((int) getWidth(30));
        IsBanker = generator.generateFont((int) getWidth(28));
        pushtext = generator.generateFont((int) getWidth(35));
        sticktext = generator.generateFont((int) getWidth(35));
        bootamount = generator.generateFont((int) getWidth(60));
        bootamount.setColor(Color.YELLOW);
        TournamentChips = generator.generateFont((int) getWidth(35));
        WinnerText = generator.generateFont((int) getWidth(55));
        
        chips1 = generator.generateFont((int) getWidth(40));
        chips1.setColor(Color.YELLOW);
        
        chips2 = generator.generateFont((int) getWidth(40));
        chips2.setColor(Color.YELLOW);
        
        chips3 = generator.generateFont((int) getWidth(40));
        chips3.setColor(Color.YELLOW);
        
        chips4 = generator.generateFont((int) getWidth(40));
        chips4.setColor(Color.YELLOW);
        
        TournamentChips1 = generator.generateFont((int) getWidth(40));
        TournamentChips1.setColor(Color.YELLOW);
        
        TournamentChips2 = generator.generateFont((int) getWidth(40));
        TournamentChips2.setColor(Color.YELLOW);
        
        TournamentChips3 = generator.generateFont((int) getWidth(40));
        TournamentChips3.setColor(Color.YELLOW);
        
        TournamentChips4 = generator.generateFont((int) getWidth(40));
        TournamentChips4.setColor(Color.YELLOW); 
        
        tltp = generator.generateFont((int) getWidth(35));
        tltp.setColor(Color.YELLOW);
        // deposite was generated earlier but only coloured here; the order does not matter as long
        // as it happens before drawing.
        deposite.setColor(Color.YELLOW);
        // Each generated font keeps its own texture, so the generator can be released once all of
        // them exist.
        generator.dispose();

        // Set only after every asset above has loaded, so the flag means all of these fields are
        // usable.
        c.isSpriteCreated = true;

        Logger.print("Creating Sprite");
        return true;
    }

    /**
     * Copies the given sprite so the caller's sprite is not resized; the copy is stretched to fill
     * the screen with its origin at the centre.
     */
    public void changeBackground(Sprite sprite) {
        this.background1 = new Sprite(sprite);
        background1.setSize(c.Width, c.Height);
        background1.setOrigin(background1.getWidth() / 2, background1.getHeight() / 2);
        background1.setPosition(0, 0);
    }

  
    /**
     * Scales from a 1280-wide layout: at width 1920, getWidth(121) returns 181.5.
     */
    public float getWidth(float width) {
        float Width = c.Width * width / 1280.0f;
        return Width;
    }

    /**
     * Scales from a 720-high layout: at height 1080, getHeight(40) returns 60.
     */
    public float getHeight(float height) {
        float Height = c.Height * height / 720.0f;
        return Height;
    }
}
