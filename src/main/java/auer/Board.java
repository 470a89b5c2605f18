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
   
   public Board(int level, int boardMaxColumn, int boardMaxRow) {
      this.stage = level;
      this.slotCount = boardMaxColumn + 1;
      this.questionRange = boardMaxColumn;
      this.roundCount = boardMaxRow + 1;
      
   }
   
   
}
