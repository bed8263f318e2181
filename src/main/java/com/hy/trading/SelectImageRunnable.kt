/*
 * Reads the file at the given path with a FileReadTask whose result goes to a new
 * SelectImageReadCallback.
 */
package com.hy.trading

import app.trading.FileReadTask
import java.io.File

class SelectImageRunnable(private val path: String) : Runnable {
    override fun run() {
        val sourceFile = File(path)
        val readTask = FileReadTask(SelectImageReadCallback())
        readTask.execute(sourceFile)
    }
}
