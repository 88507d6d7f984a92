/*
 * Serializable, mutable intro page that pairs an int image resource id, which IntroAdapter loads
 * into its image view, with a description string that the adapter does not read.
 */
package com.ralveza.intro.intro.model;

import java.io.Serializable;

public class Intro  implements Serializable {
    private int imageSrc;
    private String desIntro;

    public Intro(int imageSrc, String desIntro) {
        this.imageSrc = imageSrc;
        this.desIntro = desIntro;
    }

    public String getDesIntro() {
        return desIntro;
    }

    public int getImageSrc() {
        return imageSrc;
    }

    public void setDesIntro(String desIntro) {
        this.desIntro = desIntro;
    }

    public void setImageSrc(int imageSrc) {
        this.imageSrc = imageSrc;
    }
}
