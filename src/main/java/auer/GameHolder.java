package auer;

public final class GameHolder {
    
    
    Game game;
    
    /** A parametrized constructor just for holding a Game object.  */
    public GameHolder(Game game) {
        
        this.game=game;
    }
    
}
