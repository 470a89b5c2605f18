package auer;

public final class GameLink {
    
    
    MainCanvas game;
    
/** A parametrized constructor just for passing Game  */
    public GameLink(MainCanvas game) {
        
        this.game=game;
    }
    
}
