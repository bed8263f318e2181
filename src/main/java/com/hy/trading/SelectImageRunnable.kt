package com.hy.trading

import app.trading.FileReadTask
import java.io.File

class SelectImageRunnable(sh: String) : Runnable {
    private val path = sh
    override fun run() {
        val sourceFile = File(path)
        val readTask = FileReadTask(SelectImageReadCallback())
        readTask.execute(sourceFile)
    }
}
