/*
 * Holds one timer configuration: phase times, total time, cycle count, sounds and a slot name,
 * each with a default on every new instance.
 */
package app.boxing.saveload

import timer.CountdownTime
import java.util.concurrent.atomic.AtomicInteger

/**
 * The no-argument constructor lets Gson create instances for the copy made in
 * SaveItemClickListener.
 */
class TimerSetup() {
    var prepTime: CountdownTime? = CountdownTime(0, 20)
    var workTime: CountdownTime? = CountdownTime(2, 0)
    var restTime: CountdownTime? = CountdownTime(1, 0)
    var totalTime: CountdownTime? = CountdownTime(23, 20)
    var cycleCount: AtomicInteger = AtomicInteger(8)
    var sounds: SoundSettings = SoundSettings()
    var name: String? = "slot"

    /**
     * Stores the given objects themselves, not copies, and leaves name at "slot".
     */
    constructor(
        prepTime: CountdownTime,
        workTime: CountdownTime,
        restTime: CountdownTime,
        totalTime: CountdownTime,
        cycleCount: AtomicInteger,
        sounds: SoundSettings
    ) : this() {
        this.prepTime = prepTime
        this.workTime = workTime
        this.restTime = restTime
        this.totalTime = totalTime
        this.cycleCount = cycleCount
        this.sounds = sounds
    }
}
