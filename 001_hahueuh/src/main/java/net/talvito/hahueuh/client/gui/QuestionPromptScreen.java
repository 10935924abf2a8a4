/*
 * Shows a question received from another player and sends back a single yes-or-no answer. The
 * constructor keeps the question id and the asker's name. The setup step adds Yes and No buttons
 * that both call answer, and the draw step prints the asker line and the question's translated
 * text above them. answer checks the answered flag, so no matter which path reaches it (either
 * button or a dismissal), at most one QuestionAnswerPacket leaves a given screen.
 */
package net.talvito.hahueuh.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.talvito.hahueuh.Questions;
import net.talvito.hahueuh.network.ModNetworking;
import net.talvito.hahueuh.network.QuestionAnswerPacket;

/**
 * Modal prompt showing an asked question with Yes / No. The answer (or the Escape key,
 * which counts as a no) is sent to the server.
 */
public class QuestionPromptScreen extends Screen {

    private final String questionId;
    private final String askerName;
    /**
     * Set by the first answer call, so later calls from the other button or a dismissal return
     * before sending anything.
     */
    private boolean answered;

    public QuestionPromptScreen(String questionId, String askerName) {
        super(Component.m_237115_("hahueuh.screen.question_prompt"));
        this.questionId = questionId;
        this.askerName = askerName;
    }

    public static void open(String questionId, String askerName) {
        Minecraft.m_91087_().m_91152_(new QuestionPromptScreen(questionId, askerName));
    }

    @Override
    protected void m_7856_() {
        // Both buttons share one row 10 below half of f_96544_. With their 20-pixel height, that
        // row sits below the two text lines drawn at -34 and -16 from the same midpoint.
        int y = this.f_96544_ / 2 + 10;
        this.m_142416_(Button.m_253074_(Component.m_237115_("hahueuh.question.yes"),
                        b -> answer(true))
                .m_252987_(this.f_96543_ / 2 - 105, y, 100, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("hahueuh.question.no"),
                        b -> answer(false))
                .m_252987_(this.f_96543_ / 2 + 5, y, 100, 20).m_253136_());
    }

    private void answer(boolean yes) {
        if (this.answered) {
            return;
        }
        // The flag is set before the packet and the screen change, so any call that arrives after
        // this point already sees it set.
        this.answered = true;
        ModNetworking.CHANNEL.sendToServer(new QuestionAnswerPacket(yes));
        // Passing null to the same method that open uses replaces this prompt with no screen once
        // the answer is sent.
        Minecraft.m_91087_().m_91152_(null);
    }

    @Override
    public void m_7379_() {
        // Escape (or any dismissal) answers no.
        answer(false);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public boolean m_6913_() {
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280653_(this.f_96547_,
                Component.m_237110_("hahueuh.message.question_from", this.askerName),
                this.f_96543_ / 2, this.f_96544_ / 2 - 34, 0xC9A2FF);
        graphics.m_280653_(this.f_96547_,
                Component.m_237115_(Questions.keyOf(this.questionId)),
                this.f_96543_ / 2, this.f_96544_ / 2 - 16, 0xFFFFFF);
    }
}
