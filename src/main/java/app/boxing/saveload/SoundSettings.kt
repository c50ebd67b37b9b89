/*
 * A plain mutable holder of the seven sound ids; a new instance starts with cycleSound and
 * warnSound off (100) and the rest at 1. Java callers reach these properties as getStartSound,
 * setStartSound and so on.
 */
package app.boxing.saveload

/**
 * The sound ids chosen on the sound screen, saved with each slot (100 = off).
 * startSound = start of exercise (extra zvukstart), restSound = start of rest (zvukstop),
 * endSound = end of the workout (zvukcelkovykonec), cycleSound = half-round cue (zvukpulkakola),
 * warnSound = pre-end cue (zvukpredkoncemkola), finishSound = countdown ticks (zvukcountdown),
 * workSound = rest between tabatas (saved only).
 */
class SoundSettings {
    var startSound: Int = 1
    var restSound: Int = 1
    var endSound: Int = 1
    var cycleSound: Int = 100
    var warnSound: Int = 100
    var finishSound: Int = 1
    var workSound: Int = 1
}
