/*
 * Holds a board's stage and question range. The constructor derives slotCount as questionRange + 1
 * and roundCount as lastRound + 1, so a lastRound of 4 gives 5 rounds.
 */
package auer;

import java.util.Random;

public final class Board {
   int stage;
   int slotCount;
   int roundCount;
   int questionRange;
   int[] questionIds;
   int[] orderTypes;
   int[] columnOffsets;
   int[] rowOffsets;
   
   int[][] cells;
   
   Random random = new Random();
   
   public Board(int stage, int questionRange, int lastRound) {
      this.stage = stage;
      this.slotCount = questionRange + 1;
      this.questionRange = questionRange;
      this.roundCount = lastRound + 1;
      
   }
   
   
}
