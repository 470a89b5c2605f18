package auer;

public final class GameLink {
    
    
    Game game;
    
/** A parametrized constructor just for passing Game  */
    public GameLink(Game game) {
        
        this.game=game;
    }
    
}
