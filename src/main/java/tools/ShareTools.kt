package tools

typealias ShareTools = app.support.IntentHelper
