package auer;

public final class GameHolder {
    
    
    MainCanvas game;
    
    /** A parametrized constructor just for holding a Game object.  */
    public GameHolder(MainCanvas game) {
        
        this.game=game;
    }
    
}
