package auer;

import java.util.Random;

public final class Board {
   int level;
   int columnCount;
   int rowCount;
   int maxIndex;
   int[] columnOffsets;
   int[] rowOffsets;
   
   int[][] cells;
   
   Random random = new Random();
   
   public Board(int level, int boardMaxColumn, int boardMaxRow) {
      this.level = level;
      this.columnCount = boardMaxColumn + 1;
      this.maxIndex = boardMaxColumn;
      this.rowCount = boardMaxRow + 1;
      
   }
   
   
}
