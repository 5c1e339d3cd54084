/*
 * Blocks the running thread by spinning for 1.5 seconds, then prints "end".
 */
package ru.solnonix.minesweeper;

public class SuprisedFaceThread implements Runnable{

	@Override
	public void run() {
		final long end = System.currentTimeMillis() + 1500;

		// busy-wait for 1.5 seconds
		while(System.currentTimeMillis() < end);
		System.out.println("end");
		
	}

}
